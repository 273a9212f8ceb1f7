/*
 * Registers the mod's four sound events under mod-namespaced ids. They go through one helper that
 * wraps each in a lazily built, variable-range SoundEvent.
 */
package com.mitavex.soccer.init;

import com.mitavex.soccer.MitavexSoccer;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModSounds {
    /**
     * Static fields initialise top to bottom. SOUND_EVENTS must stay above GOAL and the others,
     * because registerSoundEvent uses it while they initialise. Moving it down would leave it
     * null.
     */
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS =
            DeferredRegister.create(Registries.SOUND_EVENT, "nicktalesoccer");

    public static final Supplier<SoundEvent> GOAL = registerSoundEvent("goal");
    public static final Supplier<SoundEvent> BURP = registerSoundEvent("burp");
    public static final Supplier<SoundEvent> WHISTLE = registerSoundEvent("whistle");
    public static final Supplier<SoundEvent> KICK = registerSoundEvent("kick");

    /**
     * A variable-range event has a hearing distance that scales with the volume it is played at,
     * not a fixed range. The id string here must match an entry in the mod's sounds definition.
     */
    private static Supplier<SoundEvent> registerSoundEvent(String name) {
        ResourceLocation id = MitavexSoccer.id(name);
        return SOUND_EVENTS.register(name, () -> SoundEvent.createVariableRangeEvent(id));
    }
}
