/*
 * Robolectric tests of SummaryItemAdapter rows for local and API orders: description and subtotal
 * text, the seats row, points, bottom margins and night colours. Rows go through the adapter's
 * public create and bind calls and are compared as description|subtotal strings.
 */
package unnamed

import fenvero.net.patronnew.GlobalObject
import fenvero.net.patronnew.R
import fenvero.net.patronnew.a1Enums.APIItemType
import fenvero.net.patronnew.a1Enums.ItemType
import fenvero.net.patronnew.a1objects.A1Cinema
import fenvero.net.patronnew.a1objects.A1Order
import fenvero.net.patronnew.a1objects.A1OrderItem
import fenvero.net.patronnew.a1objects.A1Performance
import fenvero.net.patronnew.a1objects.APIOrder
import fenvero.net.patronnew.a1objects.APIOrderItem
import fenvero.net.patronnew.activities.InitialCinemaSelectionActivity

import android.os.Looper
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SummaryItemAdapterTest {
    // The global data (strings such as "Seats") loads through the start-up path.
    private val context =
        Robolectric.buildActivity(InitialCinemaSelectionActivity::class.java).setup().get()
    private val cinema = A1Cinema("GBP")

    init {
        // GlobalObject is one shared instance, so each test starts without a chosen performance
        // rather than inheriting one.
        GlobalObject.getInstance(context).chosenPerformance = null
    }

    /** Drives the adapter as a RecyclerView does, rows on screen, and returns their labels. */
    private fun rows(adapter: SummaryItemAdapter): List<Pair<TextView, TextView>> {
        val parent = FrameLayout(context)
        // Attaching the parent to the activity window lets the rows lay out for the margin checks.
        context.setContentView(parent)
        return (0 until adapter.itemCount).map {
            val holder = adapter.createViewHolder(parent, adapter.getItemViewType(it))
            adapter.bindViewHolder(holder, it)
            parent.addView(holder.itemView)
            Pair(
                holder.itemView.findViewById<TextView>(R.id.itemDescLbl)!!,
                holder.itemView.findViewById<TextView>(R.id.itemSubtotalLbl)!!
            )
        }
    }

    private fun texts(adapter: SummaryItemAdapter) =
        rows(adapter).map { "${it.first.text}|${it.second.text}" }

    /**
     * The default order has three seat ids and their display string, which the seats row uses.
     */
    private fun local(
        vararg items: A1OrderItem,
        isSeats: Boolean = false,
        order: A1Order = A1Order("A1,A2,A3", "A1, A2, A3")
    ) =
        SummaryItemAdapter(context, arrayListOf(*items), null, isSeats, order, null, cinema)

    private fun api(vararg items: APIOrderItem, isSeats: Boolean = false) =
        SummaryItemAdapter(context, null, arrayListOf(*items), isSeats, null, APIOrder(), cinema)

    @Test
    fun localOrderShowsQuantityDescriptionAndSubtotal() {
        val adapter = local(
            A1OrderItem(1, "Adult", 2, 7.5, 0),
            A1OrderItem(ItemType.BookingFee.id, "Booking fee", 1, 0.75, 0)
        )
        // Subtotal is quantity times price, 2 × 7.5 = 15.00; booking-fee rows drop the quantity
        // prefix.
        assertEquals(listOf("2x Adult|£15.00", "Booking fee|£0.75"), texts(adapter))
    }

    @Test
    fun localItemsWithPointsShowThePoints() {
        val adapter = local(
            A1OrderItem(1, "Popcorn", 1, 0.0, 10),
            A1OrderItem(1, "Combo", 2, 2.5, 20),
            A1OrderItem(1, "Water", 1, 0.0, 0)
        )
        // Points also multiply by quantity, 2 × 20 = 40, follow the price on a new line, replace
        // it when the price is zero, and are hidden when zero.
        assertEquals(
            listOf("1x Popcorn|10 Points", "2x Combo|£5.00\n40 Points", "1x Water|£0.00"),
            texts(adapter)
        )
    }

    @Test
    fun apiOrderShowsValueInTenThousandths() {
        val adapter = api(
            APIOrderItem("A1,A2", 1, "Adult", 2, 125000.0),
            APIOrderItem("", APIItemType.BookingFee.id, "Booking fee", 1, 7500.0)
        )
        // Unlike local prices, value is the line total: 125000 / 10000 = 12.50 for two adults, and
        // 7500 gives 0.75.
        assertEquals(listOf("2x Adult|£12.50", "Booking fee|£0.75"), texts(adapter))
    }

    @Test
    fun seatsRowCountsAndListsTheSeats() {
        val item = A1OrderItem(1, "Adult", 3, 7.5, 0)
        assertEquals(listOf("3x Seats|A1, A2, A3"), texts(local(item, isSeats = true)))
        // Null assignedSeatIDs gives a count of 0 though the item's quantity is 3, so the count
        // follows the ids.
        assertEquals(listOf("0x Seats|"), texts(local(item, isSeats = true, order = A1Order(null, ""))))
        GlobalObject.getInstance(context).chosenPerformance = A1Performance(false)
        // An unreserved chosen performance replaces the seat list with Unallocated but keeps the
        // count.
        assertEquals(listOf("3x Seats|Unallocated"), texts(local(item, isSeats = true)))

        val apiSeats = api(
            APIOrderItem("A1", 1, "Adult", 1, 0.0),
            APIOrderItem("", APIItemType.BookingFee.id, "Booking fee", 1, 0.0),
            APIOrderItem("B2,B3", 1, "Child", 2, 0.0),
            isSeats = true
        )
        // API seats strings are joined with commas, the booking fee's empty one skipped, and the
        // count 3 matches the three ids.
        assertEquals(listOf("3x Seats|A1,B2,B3"), texts(apiSeats))
    }

    @Test
    fun onlyTheLastRowGetsSpaceBelow() {
        val labels = rows(local(A1OrderItem(1, "Adult", 1, 7.5, 0), A1OrderItem(1, "Child", 1, 5.0, 0)))
        shadowOf(Looper.getMainLooper()).idle()
        val params = labels.map { it.second.layoutParams as ViewGroup.MarginLayoutParams }
        // The first row's bottom margin is 0 and the last row's equals its own left margin.
        assertEquals(listOf(0, params[1].leftMargin), params.map { it.bottomMargin })
    }

    @Test
    fun onlyNightModeGivesTheLabelsTheSecondaryLabelColour() {
        val secondary = context.getColor(R.color.secondaryLabel)
        val item = A1OrderItem(1, "Adult", 1, 7.5, 0)
        // Outside night mode the description label is not coloured secondaryLabel.
        assertNotEquals(secondary, rows(local(item)).single().first.currentTextColor)
        // After adding the night qualifier, newly built rows colour both labels secondaryLabel.
        RuntimeEnvironment.setQualifiers("+night")
        val row = rows(local(item)).single()
        assertEquals(listOf(secondary, secondary), listOf(row.first.currentTextColor, row.second.currentTextColor))
    }
}
