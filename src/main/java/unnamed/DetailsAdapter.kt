/*
 * Shows a vehicle's detail strings and then native ads in one RecyclerView. Positions below
 * rows.size are detail rows, and each later position maps to items[position - rows.size]. The
 * layout resource id serves as the view type, so onCreateViewHolder inflates whatever
 * getItemViewType returned.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.ads.NativeAd
import com.teldatro.number.rtoinformation.R

/**
 * The vehicle's detail rows, each beside its label from R.array.vehicle_details, then a row for
 * each native ad in items.
 */
class DetailsAdapter(private val rows: List<String>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Replacing the ads refreshes the whole list, because the ad rows are all counted after the
     * detail rows.
     */
    var items: List<NativeAd> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemViewType(position: Int): Int =
            if (position < rows.size) R.layout.detail_row else R.layout.native_ad

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView
        if (position < rows.size) {
            // The label is chosen by position, so R.array.vehicle_details must list labels in the
            // same order as rows and have at least as many entries.
            view.findViewById<TextView>(R.id.detail_label).text = view.resources.getStringArray(R.array.vehicle_details)[position]
            view.findViewById<TextView>(R.id.detail_value).text = rows[position]
        } else {
            // For example, with 10 detail rows, position 11 binds items[1].
            val ad = items[position - rows.size]
            view.findViewById<TextView>(R.id.native_ad_title).text = ad.advertiserName
            view.findViewById<TextView>(R.id.native_ad_body).text = ad.adBodyText
            view.findViewById<TextView>(R.id.native_ad_sponsored_label).text = ad.sponsoredTranslation
            val callToAction = view.findViewById<Button>(R.id.native_ad_call_to_action)
            callToAction.visibility = if (ad.hasCallToAction()) View.VISIBLE else View.INVISIBLE
            callToAction.text = ad.adCallToAction
        }
    }

    /**
     * With no ads loaded the count is just rows.size.
     */
    override fun getItemCount(): Int = rows.size + items.size
}
