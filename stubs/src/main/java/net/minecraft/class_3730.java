// Stand-in for Minecraft's spawn reasons: natural and spawner.
package net.minecraft;

public enum class_3730 {
    field_16459,
    field_16469
}
