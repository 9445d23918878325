/*
 * Builds a lookup table that turns a BlendMode constant's ordinal into a small positive number, 1
 * for NORMAL through 29 for DIFFERENCE, in the same constant order as the switches in
 * BlendModeConverter. The table is one static array, filled by the static initializer when the
 * class is first used. Java runs that initializer once, and other threads wait for it to finish.
 * Each slot is written on its own, so a constant that cannot be resolved at run time leaves its
 * slot at 0 while the rest of the table is still filled.
 */
package unnamed;

import com.calmedex.piprender.renderengine.filters.BlendMode;

/**
 * Package-private, so only code in package unnamed can reach the table; the class has no methods
 * of its own.
 */
class BlendModeSwitchMap {
    /* synthetic */ static final int[] $SwitchMap$com$calmedex$piprender$renderengine$filters$BlendMode;

    static {
        // Sized by BlendMode.values().length so every constant has a slot. Slots for constants not
        // listed below keep the default value 0, which therefore means no number was assigned.
        final int[] values = new int[BlendMode.values().length];
        // Stored in the static field before filling, so the first write, made through the local,
        // and all later writes, made through the field, fill the same array.
        $SwitchMap$com$calmedex$piprender$renderengine$filters$BlendMode = values;
        // Each assignment has its own try, so a NoSuchFieldError for one missing constant is
        // swallowed without skipping the entries after it.
        try {
            // Indexes by ordinal() at run time rather than by a fixed position. Reordering
            // BlendMode's constants therefore moves the slots but keeps each constant's number:
            // whichever slot NORMAL's ordinal names holds 1.
            values[BlendMode.NORMAL.ordinal()] = 1;
        } catch (final NoSuchFieldError noSuchFieldError) {
        }
        try {
            BlendModeSwitchMap.$SwitchMap$com$calmedex$piprender$renderengine$filters$BlendMode[BlendMode.LIGHTEN.ordinal()] = 2;
        } catch (final NoSuchFieldError noSuchFieldError2) {
        }
        try {
            BlendModeSwitchMap.$SwitchMap$com$calmedex$piprender$renderengine$filters$BlendMode[BlendMode.DARKEN.ordinal()] = 3;
        } catch (final NoSuchFieldError noSuchFieldError3) {
        }
        try {
            BlendModeSwitchMap.$SwitchMap$com$calmedex$piprender$renderengine$filters$BlendMode[BlendMode.MULTIPLY.ordinal()] = 4;
        } catch (final NoSuchFieldError noSuchFieldError4) {
        }
        try {
            // AVERAGE gets 5 even though BlendModeConverter has no GPU mode for it; the numbers
            // follow constant order, not GPU support.
            BlendModeSwitchMap.$SwitchMap$com$calmedex$piprender$renderengine$filters$BlendMode[BlendMode.AVERAGE.ordinal()] = 5;
        } catch (final NoSuchFieldError noSuchFieldError5) {
        }
        try {
            BlendModeSwitchMap.$SwitchMap$com$calmedex$piprender$renderengine$filters$BlendMode[BlendMode.ADD.ordinal()] = 6;
        } catch (final NoSuchFieldError noSuchFieldError6) {
        }
        try {
            BlendModeSwitchMap.$SwitchMap$com$calmedex$piprender$renderengine$filters$BlendMode[BlendMode.SUBSTRACT.ordinal()] = 7;
        } catch (final NoSuchFieldError noSuchFieldError7) {
        }
        try {
            BlendModeSwitchMap.$SwitchMap$com$calmedex$piprender$renderengine$filters$BlendMode[BlendMode.NEGATION.ordinal()] = 8;
        } catch (final NoSuchFieldError noSuchFieldError8) {
        }
        try {
            BlendModeSwitchMap.$SwitchMap$com$calmedex$piprender$renderengine$filters$BlendMode[BlendMode.EXCLUSION.ordinal()] = 9;
        } catch (final NoSuchFieldError noSuchFieldError9) {
        }
        try {
            BlendModeSwitchMap.$SwitchMap$com$calmedex$piprender$renderengine$filters$BlendMode[BlendMode.SCREEN.ordinal()] = 10;
        } catch (final NoSuchFieldError noSuchFieldError10) {
        }
        try {
            BlendModeSwitchMap.$SwitchMap$com$calmedex$piprender$renderengine$filters$BlendMode[BlendMode.OVERLAY.ordinal()] = 11;
        } catch (final NoSuchFieldError noSuchFieldError11) {
        }
        try {
            BlendModeSwitchMap.$SwitchMap$com$calmedex$piprender$renderengine$filters$BlendMode[BlendMode.SOFTLIGHT.ordinal()] = 12;
        } catch (final NoSuchFieldError noSuchFieldError12) {
        }
        try {
            BlendModeSwitchMap.$SwitchMap$com$calmedex$piprender$renderengine$filters$BlendMode[BlendMode.HARDLIGHT.ordinal()] = 13;
        } catch (final NoSuchFieldError noSuchFieldError13) {
        }
        try {
            BlendModeSwitchMap.$SwitchMap$com$calmedex$piprender$renderengine$filters$BlendMode[BlendMode.COLORDODGE.ordinal()] = 14;
        } catch (final NoSuchFieldError noSuchFieldError14) {
        }
        try {
            BlendModeSwitchMap.$SwitchMap$com$calmedex$piprender$renderengine$filters$BlendMode[BlendMode.COLORBURN.ordinal()] = 15;
        } catch (final NoSuchFieldError noSuchFieldError15) {
        }
        try {
            BlendModeSwitchMap.$SwitchMap$com$calmedex$piprender$renderengine$filters$BlendMode[BlendMode.LINEARDODGE.ordinal()] = 16;
        } catch (final NoSuchFieldError noSuchFieldError16) {
        }
        try {
            BlendModeSwitchMap.$SwitchMap$com$calmedex$piprender$renderengine$filters$BlendMode[BlendMode.LINEARBURN.ordinal()] = 17;
        } catch (final NoSuchFieldError noSuchFieldError17) {
        }
        try {
            BlendModeSwitchMap.$SwitchMap$com$calmedex$piprender$renderengine$filters$BlendMode[BlendMode.LINEARLIGHT.ordinal()] = 18;
        } catch (final NoSuchFieldError noSuchFieldError18) {
        }
        try {
            BlendModeSwitchMap.$SwitchMap$com$calmedex$piprender$renderengine$filters$BlendMode[BlendMode.VIVIDLIGHT.ordinal()] = 19;
        } catch (final NoSuchFieldError noSuchFieldError19) {
        }
        try {
            BlendModeSwitchMap.$SwitchMap$com$calmedex$piprender$renderengine$filters$BlendMode[BlendMode.PINLIGHT.ordinal()] = 20;
        } catch (final NoSuchFieldError noSuchFieldError20) {
        }
        try {
            BlendModeSwitchMap.$SwitchMap$com$calmedex$piprender$renderengine$filters$BlendMode[BlendMode.HARDMIX.ordinal()] = 21;
        } catch (final NoSuchFieldError noSuchFieldError21) {
        }
        try {
            // Numbers continue without gaps, so REFLECT is 22, GLOW 23 and PHOENIX 24, each one
            // higher than the entry before.
            BlendModeSwitchMap.$SwitchMap$com$calmedex$piprender$renderengine$filters$BlendMode[BlendMode.REFLECT.ordinal()] = 22;
        } catch (final NoSuchFieldError noSuchFieldError22) {
        }
        try {
            BlendModeSwitchMap.$SwitchMap$com$calmedex$piprender$renderengine$filters$BlendMode[BlendMode.GLOW.ordinal()] = 23;
        } catch (final NoSuchFieldError noSuchFieldError23) {
        }
        try {
            BlendModeSwitchMap.$SwitchMap$com$calmedex$piprender$renderengine$filters$BlendMode[BlendMode.PHOENIX.ordinal()] = 24;
        } catch (final NoSuchFieldError noSuchFieldError24) {
        }
        try {
            BlendModeSwitchMap.$SwitchMap$com$calmedex$piprender$renderengine$filters$BlendMode[BlendMode.HUE.ordinal()] = 25;
        } catch (final NoSuchFieldError noSuchFieldError25) {
        }
        try {
            BlendModeSwitchMap.$SwitchMap$com$calmedex$piprender$renderengine$filters$BlendMode[BlendMode.SATURATION.ordinal()] = 26;
        } catch (final NoSuchFieldError noSuchFieldError26) {
        }
        try {
            BlendModeSwitchMap.$SwitchMap$com$calmedex$piprender$renderengine$filters$BlendMode[BlendMode.COLOR.ordinal()] = 27;
        } catch (final NoSuchFieldError noSuchFieldError27) {
        }
        try {
            BlendModeSwitchMap.$SwitchMap$com$calmedex$piprender$renderengine$filters$BlendMode[BlendMode.LUMINOSITY.ordinal()] = 28;
        }
        catch (final NoSuchFieldError noSuchFieldError28) {}
        try {
            // DIFFERENCE, the last entry, takes 29, the highest value. A BlendMode constant with
            // no entry here keeps a slot that reads 0.
            BlendModeSwitchMap.$SwitchMap$com$calmedex$piprender$renderengine$filters$BlendMode[BlendMode.DIFFERENCE.ordinal()] = 29;
        }
        catch (final NoSuchFieldError noSuchFieldError29) {}
    }
}
