/*
 * A holder around a bare, empty View for list slots that show nothing.
 */
package app.live.end

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class PlaceholderHolder(context: Context) : RecyclerView.ViewHolder(View(context))
