/*
 * Robolectric shadow for GPUImage that stores the last filter passed to setFilter in a static
 * field instead of rendering, so tests that enable it can inspect what the app chose. handedSteps
 * compares that stored group with the named filter's steps from the filter manager, step by step,
 * and returns the group's filters.
 */
package com.calmedex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.calmedex.piprender.renderengine.filters.ImageFilterFactory.StepFilter;

import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import unnamed.EventLogger;
import unnamed.FilterStep;

/** The GPU renderer seen from a test (@Config(shadows)): the filter set-up the app last handed it. */
@Implements(GPUImage.class)
public class ShadowGPUImage {
    /**
     * Static and never reset, so a value from an earlier setFilter call stays until the next one.
     */
    static GPUImageFilter handed;

    @Implementation
    protected void setFilter(GPUImageFilter filter) {
        handed = filter;
    }

    /** The steps last handed to the renderer, checked to be the named filter's own, in order. */
    public static List<GPUImageFilter> handedSteps(String name) {
        List<FilterStep> steps = EventLogger.getInstance().getFilterManager().getFilterParameterByName(name);
        List<GPUImageFilter> filters = ((GPUImageFilterGroup) handed).getFilters();
        assertEquals(steps.size(), filters.size());
        for (int i = 0; i < steps.size(); i++) {
            assertEquals(steps.get(i).type, ((StepFilter) filters.get(i)).type);
            // assertSame requires each step's values to be the very object held by the filter
            // manager, not an equal copy.
            assertSame(steps.get(i).values, ((StepFilter) filters.get(i)).values);
        }
        return filters;
    }
}
