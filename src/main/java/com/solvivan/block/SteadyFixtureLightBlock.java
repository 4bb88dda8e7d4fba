/*
 * A fixture that never runs the flicker loop: it keeps the light level its tuning gives at
 * construction, and schedules no ticks.
 */
package com.solvivan.block;

import com.solvivan.config.FlickerTuning;

import net.minecraft.class_4970;

public class SteadyFixtureLightBlock extends FixtureLightBlock {

    public SteadyFixtureLightBlock(class_4970.class_2251 properties, FlickerProfile profile, FlickerTuning tuning) {
        super(properties, profile, tuning);
    }

    @Override
    protected boolean flickers() {
        return false;
    }
}
