package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.teldatro.number.rtoinformation.R
import com.teldatro.number.rtoinformation.model.Vehicle

/**
 * A row per saved vehicle with its registration number and owner. Reads the given list, so the
 * caller changes it in place and notifies.
 */
class VehicleHistoryAdapter(private val listener: Listener, private val vehicles: List<Vehicle>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Told of a tap on a row (history_vehicle_view) or on its delete control
     * (delete_searched_vehicle), with the row's position.
     */
    interface Listener {
        fun onItemAction(view: View, position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val row = LayoutInflater.from(parent.context).inflate(R.layout.history_row, parent, false)
        val holder = object : RecyclerView.ViewHolder(row) {}
        val onClick = View.OnClickListener { listener.onItemAction(it, holder.adapterPosition) }
        row.setOnClickListener(onClick)
        row.findViewById<View>(R.id.delete_searched_vehicle).setOnClickListener(onClick)
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.history_reg_no).text = vehicles[position].regNo
        holder.itemView.findViewById<TextView>(R.id.history_owner_name).text = vehicles[position].ownerName
    }

    override fun getItemCount(): Int = vehicles.size
}
