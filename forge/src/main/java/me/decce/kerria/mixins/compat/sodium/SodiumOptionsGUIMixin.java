/*
 * Marks an empty mixin as @Pseudo, so Mixin tolerates its target class being absent.
 */
package me.decce.kerria.mixins.compat.sodium;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;

@Mixin(targets = "")
@Pseudo
public class SodiumOptionsGUIMixin {
}
