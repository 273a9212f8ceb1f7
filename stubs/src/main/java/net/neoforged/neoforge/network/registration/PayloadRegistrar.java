// Stand-in for NeoForge's PayloadRegistrar: keeps each client-to-server payload's codec and handler, and delivers
// a sent payload through them as the connection would: written to a buffer, read back, handled on the server.
package net.neoforged.neoforge.network.registration;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

public class PayloadRegistrar {
    private record Entry<T extends CustomPacketPayload>(StreamCodec<? super ByteBuf, T> codec, IPayloadHandler<T> handler) {}

    private static final Map<CustomPacketPayload.Type<?>, Entry<?>> TO_SERVER = new LinkedHashMap<>();

    public <T extends CustomPacketPayload> PayloadRegistrar playToServer(CustomPacketPayload.Type<T> type, StreamCodec<? super ByteBuf, T> codec, IPayloadHandler<T> handler) {
        TO_SERVER.put(type, new Entry<>(codec, handler));
        return this;
    }

    public static Set<CustomPacketPayload.Type<?>> toServer() { return TO_SERVER.keySet(); }

    @SuppressWarnings("unchecked")
    public static <T extends CustomPacketPayload> void deliver(T payload, Player sender) {
        Entry<T> entry = (Entry<T>) TO_SERVER.get(payload.type());
        if (entry == null) throw new IllegalStateException("unregistered payload " + payload.type().id());
        ByteBuf buffer = Unpooled.buffer();
        entry.codec().encode(buffer, payload);
        entry.handler().handle(entry.codec().decode(buffer), () -> sender);
    }
}
