/*
 * The two match keys, action (R) and pass (G), which ClientModEvents adds to the controls. On each
 * client tick every press is sent to the server as a MatchActionPayload.
 */
package com.mitavex.soccer.event;

import com.mitavex.soccer.match.MatchActionPayload;
import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.network.PacketDistributor;

@EventBusSubscriber(modid = "nicktalesoccer", value = Dist.CLIENT)
public class MatchKeys {
    public static final KeyMapping ACTION = new KeyMapping("key.nicktalesoccer.action", InputConstants.KEY_R, "key.categories.nicktalesoccer");
    public static final KeyMapping PASS = new KeyMapping("key.nicktalesoccer.pass", InputConstants.KEY_G, "key.categories.nicktalesoccer");

    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        while (ACTION.consumeClick()) {
            PacketDistributor.sendToServer(new MatchActionPayload(false));
        }
        while (PASS.consumeClick()) {
            PacketDistributor.sendToServer(new MatchActionPayload(true));
        }
    }
}
