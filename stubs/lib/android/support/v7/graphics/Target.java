// Stand-in for palette-v7 (android.support.v7.graphics.Target): the saturation and lightness ranges and the weights a Palette scores its swatches against.
package android.support.v7.graphics;

/**
 * Has none of the library's preset targets, such as Target.VIBRANT; only targets made with this
 * Builder exist here.
 */
public final class Target {

    // {minimum, target, maximum}
    final float[] saturation = {0f, 0.5f, 1f};
    final float[] lightness = {0f, 0.5f, 1f};
    float saturationWeight = 0.24f;
    float lightnessWeight = 0.52f;
    float populationWeight = 0.24f;
    boolean exclusive = true;

    public static final class Builder {

        private final Target target = new Target();

        public Builder setMinimumSaturation(float value) { target.saturation[0] = value; return this; }

        public Builder setTargetSaturation(float value) { target.saturation[1] = value; return this; }

        public Builder setMaximumSaturation(float value) { target.saturation[2] = value; return this; }

        public Builder setMinimumLightness(float value) { target.lightness[0] = value; return this; }

        public Builder setTargetLightness(float value) { target.lightness[1] = value; return this; }

        public Builder setMaximumLightness(float value) { target.lightness[2] = value; return this; }

        public Builder setSaturationWeight(float weight) { target.saturationWeight = weight; return this; }

        public Builder setLightnessWeight(float weight) { target.lightnessWeight = weight; return this; }

        public Builder setPopulationWeight(float weight) { target.populationWeight = weight; return this; }

        public Builder setExclusive(boolean exclusive) { target.exclusive = exclusive; return this; }

        public Target build() { return target; }
    }
}
