/*
 * Inflates the summary row layout and holds its root and two labels; instances come only from
 * inflate.
 */
package fenvero.net.patronnew.databinding

import fenvero.net.patronnew.R

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/** The view binding of layout/adapter_summaryitem.xml. */
class AdapterSummaryitemBinding private constructor(
    val root: View,
    val itemDescLbl: TextView,
    val itemSubtotalLbl: TextView
) {
    companion object {
        fun inflate(
            inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean
        ): AdapterSummaryitemBinding {
            // Passing parent with false applies its layout params without attaching; the view
            // joins parent only when asked.
            val root = inflater.inflate(R.layout.adapter_summaryitem, parent, false)
            if (attachToParent) {
                parent?.addView(root)
            }
            return AdapterSummaryitemBinding(
                root,
                root.findViewById(R.id.itemDescLbl)!!,
                root.findViewById(R.id.itemSubtotalLbl)!!
            )
        }
    }
}
