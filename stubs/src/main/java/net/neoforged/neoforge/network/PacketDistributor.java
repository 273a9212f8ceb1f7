// Stand-in for NeoForge's PacketDistributor: sends a payload from the client to the server player it plays.
package net.neoforged.neoforge.network;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class PacketDistributor {
    private PacketDistributor() {}

    public static void sendToServer(CustomPacketPayload payload) {
        PayloadRegistrar.deliver(payload, Minecraft.getInstance().gameMode.serverPlayer);
    }
}
