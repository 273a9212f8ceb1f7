/*
 * The match action a client sends when one of the match keys is pressed. It carries only the pass
 * flag, and the server hands it to MatchControls.act for the player who sent it.
 */
package com.mitavex.soccer.match;

import com.mitavex.soccer.MitavexSoccer;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

@EventBusSubscriber(modid = "nicktalesoccer", bus = EventBusSubscriber.Bus.MOD)
public record MatchActionPayload(boolean pass) implements CustomPacketPayload {
    public static final Type<MatchActionPayload> TYPE = new Type<>(MitavexSoccer.id("match_action"));
    public static final StreamCodec<ByteBuf, MatchActionPayload> STREAM_CODEC = ByteBufCodecs.BOOL.map(MatchActionPayload::new, MatchActionPayload::pass);

    @Override
    public Type<MatchActionPayload> type() {
        return TYPE;
    }

    @SubscribeEvent
    public static void register(RegisterPayloadHandlersEvent event) {
        event.registrar("1").playToServer(TYPE, STREAM_CODEC, (payload, context) -> MatchControls.act((ServerPlayer) context.player(), payload.pass()));
    }
}
