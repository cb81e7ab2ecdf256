// Stand-in for Minecraft's TropicalFish: pattern and two colours, packed into one int for its bucket, written for the guilt mod's stand-in host.
package net.minecraft.world.entity.animal;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.Level;

public class TropicalFish extends WaterAnimal {
	private Pattern pattern = Pattern.KOB;
	private DyeColor baseColor = DyeColor.WHITE;
	private DyeColor patternColor = DyeColor.WHITE;

	public TropicalFish(EntityType<? extends TropicalFish> type, Level level) {
		super(type, level);
	}

	public Pattern getVariant() {
		return pattern;
	}

	public DyeColor getBaseColor() {
		return baseColor;
	}

	public DyeColor getPatternColor() {
		return patternColor;
	}

	/** Unpacks the int under "BucketVariantTag" (see {@link Variant#getPackedId}); an out-of-range part changes nothing. */
	public void loadFromBucketTag(CompoundTag tag) {
		int packed = tag.getInt("BucketVariantTag");
		int p = packed & 0xFF, b = packed >>> 8 & 0xFF, c = packed >>> 16 & 0xFF;
		Pattern[] patterns = Pattern.values();
		DyeColor[] colours = DyeColor.values();
		if (packed >>> 24 != 0 || p >= patterns.length || b >= colours.length || c >= colours.length) return;
		pattern = patterns[p];
		baseColor = colours[b];
		patternColor = colours[c];
	}

	public enum Pattern implements StringRepresentable {
		KOB, SUNSTREAK, SNOOPER, DASHER, BRINELY, SPOTTY,
		FLOPPER, STRIPEY, GLITTER, BLOCKFISH, BETTY, CLAYFISH;
	}

	public record Variant(Pattern pattern, DyeColor baseColor, DyeColor patternColor) {
		/** Pattern ordinal in bits 0-7, base colour in 8-15, pattern colour in 16-23. */
		public int getPackedId() {
			return pattern.ordinal() | baseColor.ordinal() << 8 | patternColor.ordinal() << 16;
		}
	}
}
