/*
 * Fills a RecyclerView with the rows of an order summary, taken either from a local order with its
 * A1OrderItem list or from an API order with its APIOrderItem list. The adapter picks one of two
 * view holders by whether currentAPIOrder is set, and both inflate the same summary item layout.
 * In seats mode the list shows a single row with the seat count and seat labels; otherwise each
 * row shows an item's quantity, name and priced subtotal. Labels come from GlobalObject's strings
 * table, and the last row gets extra bottom margin.
 */
package unnamed

import fenvero.net.patronnew.GlobalObject
import fenvero.net.patronnew.R
import fenvero.net.patronnew.a1Enums.APIItemType
import fenvero.net.patronnew.a1Enums.ItemType
import fenvero.net.patronnew.a1objects.A1Cinema
import fenvero.net.patronnew.a1objects.A1Order
import fenvero.net.patronnew.a1objects.A1OrderItem
import fenvero.net.patronnew.a1objects.APIOrder
import fenvero.net.patronnew.a1objects.APIOrderItem
import fenvero.net.patronnew.a1utils.A1StringUtils
import fenvero.net.patronnew.a1utils.A1Utils
import fenvero.net.patronnew.databinding.AdapterSummaryitemBinding

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

class SummaryItemAdapter(
    private val context: Context,
    private val items: ArrayList<A1OrderItem>?,
    private val apiItems: ArrayList<APIOrderItem>?,
    private val isSeats: Boolean,
    private val currentOrder: A1Order?,
    private val currentAPIOrder: APIOrder?,
    private val cinema: A1Cinema?
) :
    RecyclerView.Adapter<SummaryItemAdapter.CustomViewHolder>() {
    /**
     * View type codes returned by getItemViewType; onCreateViewHolder does not read them and
     * chooses the holder by currentAPIOrder instead.
     */
    private val itemViewType: Int = 1
    private val apiItemViewType: Int = 2

    /**
     * Binds one row for a local order, where price and points are each multiplied by quantity
     * before formatting.
     */
    class SummaryItemViewHolder(private val binding: AdapterSummaryitemBinding) :
        CustomViewHolder(
            binding.root
        ) {
        fun bind(
            context: Context, item: A1OrderItem?,
            isSeats: Boolean, isLastItem: Boolean,
            currentOrder: A1Order?,
            cinema: A1Cinema?
        ) {
            if (isSeats) {
                // A null order or null or empty seat IDs gives a count of 0.
                val seatsArray = currentOrder?.assignedSeatIDs?.takeIf { it != "" }?.split(",")?.toTypedArray()
                binding.itemDescLbl.text = ((seatsArray?.size ?: 0).toString() + "x "
                        + (GlobalObject.getInstance(context).strings
                    .get("app_seats") ?: ""))
                // Shows the order's seat text by default, but a chosen performance that is not
                // reserved replaces it with the unallocated label, so the count line can still say
                // 2x while the subtotal line names no seats.
                var result = currentOrder?.seats ?: ""
                val performance = GlobalObject.getInstance(context).chosenPerformance
                if (performance != null && !performance.reserved) {
                    result =
                        GlobalObject.getInstance(context).strings
                            .get("app_unallocated") ?: ""
                }
                binding.itemSubtotalLbl.text = result
            } else {
                if (item != null) {
                    // Booking fees show only their description, without the quantity prefix used
                    // for every other item type.
                    if (item.itemType == ItemType.BookingFee.id) {
                        binding.itemDescLbl.setText(item.description)
                    } else {
                        binding.itemDescLbl.text = (item.quantity.toString() + "x "
                                + item.description)
                    }
                    // Example: price 4.5, points 10 and quantity 2 give amount 9.0 and
                    // pointsAmount 20, so the text is the currency form of 9.0, a line break, then
                    // 20 and the points label; price 0 and points 50 at quantity 2 give just 100
                    // and the points label; with no points the currency text alone is kept.
                    val amount = item.price * item.quantity
                    val pointsAmount = item.points * item.quantity
                    var resultText: String =
                        A1StringUtils().priceToCurrency(amount, cinema)
                    if (amount <= 0 && pointsAmount > 0) {
                        resultText =
                            pointsAmount.toString() + " " + (GlobalObject.getInstance(context)
                                .strings
                                .get("app_points") ?: "")
                    } else if (amount > 0 && pointsAmount > 0) {
                        resultText = (resultText + "\n" + pointsAmount + " "
                                + (GlobalObject.getInstance(context).strings
                            .get("app_points") ?: ""))
                    }
                    binding.itemSubtotalLbl.setText(resultText)
                }
            }

            // On the last row both labels get a bottom margin equal to their left margin, leaving
            // trailing space under the list; the change is posted so it runs later on the UI
            // thread, after this bind call returns.
            if (isLastItem) {
                binding.itemSubtotalLbl.post {
                    val params: ViewGroup.MarginLayoutParams = binding.itemSubtotalLbl
                        .getLayoutParams() as ViewGroup.MarginLayoutParams
                    params.bottomMargin = params.leftMargin
                    binding.itemSubtotalLbl.layoutParams = params
                }
                binding.itemDescLbl.post {
                    val params: ViewGroup.MarginLayoutParams =
                        binding.itemDescLbl.layoutParams as ViewGroup.MarginLayoutParams

                    params.bottomMargin = params.leftMargin
                    binding.itemDescLbl.layoutParams = params
                }
            }


            // Text colour is set only when dark mode is on; otherwise the layout's own colour
            // stays.
            if (A1Utils().darkModeEnabled()) {
                binding.itemDescLbl.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.secondaryLabel
                    )
                )
                binding.itemSubtotalLbl.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.secondaryLabel
                    )
                )
            }
        }
    }

    /**
     * Common base type so onCreateViewHolder can return either holder and onBindViewHolder can
     * tell them apart with is checks.
     */
    open class CustomViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Binds one row for an API order; unlike the local holder it takes the whole item list so the
     * seat row can gather seats from every item.
     */
    class SummaryAPIItemViewHolder(private val binding: AdapterSummaryitemBinding) :
        CustomViewHolder(
            binding.root
        ) {
        fun bind(
            context: Context,
            item: APIOrderItem?,
            isSeats: Boolean,
            isLastItem: Boolean,
            currentOrder: APIOrder?,
            cinema: A1Cinema?,
            apiOrderItems: ArrayList<APIOrderItem>?
        ) {
            if (isSeats) {
                // Joins the non-empty seats strings of all items with commas, e.g. items with
                // A1,A2 and B3 give A1,A2,B3 and a count of 3; with no seats anywhere the count is
                // 0 and the subtotal is empty.
                var seatsString = ""
                if (apiOrderItems != null) {
                    for (apiOrderItem in apiOrderItems) {
                        if (apiOrderItem.seats != "") {
                            if (seatsString != "") {
                                seatsString += ","
                            }
                            seatsString += apiOrderItem.seats
                        }
                    }
                }
                val seatArray = if (seatsString == "") arrayOf() else seatsString.split(",").toTypedArray()
                binding.itemDescLbl.setText((seatArray.size.toString() + "x "
                        + (GlobalObject.getInstance(context).strings
                    .get("app_seats") ?: "")))
                binding.itemSubtotalLbl.setText(seatsString)
            } else {
                // A null item falls through to the else branch and shows 0x with an empty name.
                if (item != null && item.itemType == APIItemType.BookingFee.id) {
                    binding.itemDescLbl.setText(item.name)
                } else {
                    binding.itemDescLbl.setText((item?.quantity ?: 0).toString() + "x " + (item?.name ?: ""))
                }
                // The item value goes through round with 2 and is then divided by 10000 before
                // formatting, so a value of 125000.0 is shown as the currency form of 12.5; a null
                // item gives 0.0.
                val amountPrice = A1Utils().round((item?.value ?: 0.0), 2) / 10000
                val resultText: String =
                    A1StringUtils().priceToCurrency(amountPrice, cinema)

                binding.itemSubtotalLbl.setText(resultText)
            }
            if (isLastItem) {
                binding.itemSubtotalLbl.post {
                    val params: ViewGroup.MarginLayoutParams = binding.itemSubtotalLbl
                        .getLayoutParams() as ViewGroup.MarginLayoutParams
                    params.bottomMargin = params.leftMargin
                    binding.itemSubtotalLbl.layoutParams = params
                }
                binding.itemDescLbl.post {
                    val params: ViewGroup.MarginLayoutParams =
                        binding.itemDescLbl.layoutParams as ViewGroup.MarginLayoutParams
                    params.bottomMargin = params.leftMargin
                    binding.itemDescLbl.layoutParams = params
                }
            }
        }
    }

    /**
     * Seats mode always yields one row; otherwise a set local order takes precedence over an API
     * order, and a missing order or list gives 0 rows.
     */
    override fun getItemCount(): Int {
        var itemCount: Int = 0

        if (this.isSeats) {
            itemCount = 1
        } else if (this.currentOrder != null) {
            if (this.items != null) {
                itemCount = this.items.size
            }
        } else if (this.currentAPIOrder != null) {
            if (this.apiItems != null) {
                itemCount = this.apiItems.size
            }
        }

        return itemCount
    }

    /**
     * The holder class depends only on whether currentAPIOrder is set, not on viewType.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): CustomViewHolder {
        if (currentAPIOrder != null) {
            val view: AdapterSummaryitemBinding = AdapterSummaryitemBinding.inflate(
                LayoutInflater.from(context), viewGroup, false
            )
            return SummaryAPIItemViewHolder(view)
        }

        val view: AdapterSummaryitemBinding = AdapterSummaryitemBinding.inflate(
            LayoutInflater.from(context), viewGroup, false
        )
        return SummaryItemViewHolder(view)
    }

    /**
     * isLastItem compares the position with itemCount - 1, so the single seats row always counts
     * as last. In seats mode an item is still looked up at the position when the list exists, but
     * the seats branch of each bind method does not use it.
     */
    override fun onBindViewHolder(viewHolder: CustomViewHolder, position: Int) {
        if (viewHolder is SummaryItemViewHolder) {
            var item: A1OrderItem? = null
            if (this.items != null) {
                item = this.items.get(position)
            }
            viewHolder.bind(
                context, item,
                isSeats, (position == (itemCount - 1)), currentOrder, cinema
            )
        } else if (viewHolder is SummaryAPIItemViewHolder) {
            var item: APIOrderItem? = null
            if (this.apiItems != null) {
                item = this.apiItems.get(position)
            }
            viewHolder.bind(
                context, item,
                isSeats, (position == (itemCount - 1)), currentAPIOrder, cinema, apiItems
            )
        }
    }

    /**
     * Returns 2 whenever an API order is present and 1 otherwise, matching the holder choice in
     * onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        if (currentAPIOrder != null) {
            return apiItemViewType
        }

        return itemViewType
    }
}
