/*
 * Exposes static wrappers that build platform objects (resource loaders, blend-mode color filters,
 * render nodes, class loaders, priority queues) or forward autofill and keyboard-navigation calls
 * to Material views. The methods keep no state, so they can be called in any order, and the
 * non-empty ones pass their arguments through unchanged.
 */
package com.google.firebase

import android.content.res.loader.ResourcesLoader
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.RenderNode
import android.view.ViewStructure
import android.view.autofill.AutofillId
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.textfield.TextInputLayout
import dalvik.system.DelegateLastClassLoader
import java.util.Comparator
import java.util.PriorityQueue

/** Outlined calls to platform APIs that are only present on newer API levels. */
object `Timestamp$$ExternalSyntheticApiModelOutline0` {
    @JvmStatic
    fun m(): ResourcesLoader {
        return ResourcesLoader()
    }

    @JvmStatic
    fun m(color: Int, mode: BlendMode): BlendModeColorFilter {
        return BlendModeColorFilter(color, mode)
    }

    @JvmStatic
    fun m(name: String): RenderNode {
        return RenderNode(name)
    }

    /**
     * The result may be null, so callers must handle a view without an autofill id.
     */
    @JvmStatic
    fun m(layout: TextInputLayout): AutofillId? {
        return layout.autofillId
    }

    /**
     * Classes are looked up in dexPath first and only afterwards in the given parent loader.
     */
    @JvmStatic
    fun m(dexPath: String, loader: ClassLoader): DelegateLastClassLoader {
        return DelegateLastClassLoader(dexPath, loader)
    }

    /**
     * The queue's head is the least element by comparator; with natural ordering over 3, 1, 2,
     * poll returns 1 first.
     */
    @JvmStatic
    fun <T> m(comparator: Comparator<in T>): PriorityQueue<T> {
        return PriorityQueue(comparator)
    }

    @JvmStatic
    fun m_2() {}

    @JvmStatic
    fun m(layout: AppBarLayout, isCluster: Boolean) {
        layout.setKeyboardNavigationCluster(isCluster)
    }

    @JvmStatic
    fun m(layout: TextInputLayout, structure: ViewStructure, flags: Int) {
        layout.onProvideAutofillStructure(structure, flags)
    }

    @JvmStatic
    fun `m$1`() {}

    /**
     * Describes the layout's virtual children rather than the view itself.
     */
    @JvmStatic
    fun `m$1`(
        layout: TextInputLayout,
        structure: ViewStructure,
        flags: Int
    ) {
        layout.onProvideAutofillVirtualStructure(structure, flags)
    }

    @JvmStatic
    fun `m$2`() {}
}
