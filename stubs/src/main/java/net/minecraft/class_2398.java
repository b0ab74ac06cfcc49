// Stand-in for Minecraft's particle types: each carries its name.
package net.minecraft;

/**
 * Each constant carries its own name here, whereas Minecraft's particle types hold none and take
 * their ids from the particle registry. Only the types listed below exist, so a name outside them
 * has no constant.
 */
public class class_2398 {
    public static final class_2394 field_11240 = new class_2394("flame");
    public static final class_2394 field_22246 = new class_2394("soul_fire_flame");
    public static final class_2394 field_11207 = new class_2394("end_rod");
    public static final class_2394 field_11215 = new class_2394("enchant");
    public static final class_2394 field_11251 = new class_2394("smoke");
    public static final class_2394 field_11237 = new class_2394("large_smoke");
    public static final class_2394 field_23114 = new class_2394("soul");
    public static final class_2394 field_11201 = new class_2394("heart");
    public static final class_2394 field_11205 = new class_2394("crit");
    public static final class_2394 field_11208 = new class_2394("enchanted_hit");
    public static final class_2394 field_11248 = new class_2394("firework");
    public static final class_2394 field_11239 = new class_2394("lava");
    public static final class_2394 field_28013 = new class_2394("snowflake");
    public static final class_2394 field_11214 = new class_2394("portal");
    public static final class_2394 field_11220 = new class_2394("totem_of_undying");
    public static final class_2394 field_11203 = new class_2394("poof");
    public static final class_2394 field_11219 = new class_2394("mycelium");
    public static final class_2394 field_11224 = new class_2394("note");
    public static final class_2394 field_11210 = new class_2394("underwater");
    public static final class_2394 field_11242 = new class_2394("rain");
    public static final class_2394 field_23956 = new class_2394("white_ash");
    public static final class_2394 field_22247 = new class_2394("ash");
    public static final class_2394 field_22248 = new class_2394("crimson_spore");
    public static final class_2394 field_22249 = new class_2394("warped_spore");
    public static final class_2394 field_29644 = new class_2394("electric_spark");
    public static final class_2394 field_28479 = new class_2394("glow");
    public static final class_2394 field_17430 = new class_2394("campfire_cosy_smoke");
    public static final class_2394 field_17431 = new class_2394("campfire_signal_smoke");
    public static final class_2394 field_28803 = new class_2394("spore_blossom_air");
    public static final class_2394 field_11247 = new class_2394("bubble");
    public static final class_2394 field_43379 = new class_2394("cherry_leaves");
    public static final class_2394 field_11249 = new class_2394("witch");
    public static final class_2394 field_11231 = new class_2394("angry_villager");
    public static final class_2394 field_11211 = new class_2394("happy_villager");
}
