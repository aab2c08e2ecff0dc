/*
 * Shows a row of main-menu images. MainViewHolder shows either the entry from images or a shared
 * placeholder, depending on whether QuizRepository reports that page unlocked, and a tap sends the
 * adapter position to onItemClick. MainItemDecoration pads the first and last items so each can
 * sit centered on screen, using UiUtils for the screen width and dp conversion.
 */
package ui.menu

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.seldazo.trivia.brains.quiz.R
import com.seldazo.trivia.brains.quiz.common.QuizRepository
import com.seldazo.trivia.brains.quiz.common.UiUtils

/**
 * images holds drawable resource ids, one per menu page, and its size sets the item count.
 */
class MainMenuAdapter(
    private val images: Array<Int>, private val onItemClick: (Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        return MainViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.main_item, parent, false)
        )
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder, position: Int
    ) {
        (holder as MainViewHolder).bindImage(position)
    }

    override fun getItemCount(): Int = images.size

    class MainItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            // Default pixel padding on each side; only the first item's start or the last item's
            // end is replaced.
            var startSpace = 25
            var endSpace = 25
            // With no layout manager, both sides stay at 25.
            val layoutManager =
                parent.layoutManager as LinearLayoutManager?
            layoutManager?.let {
                val lastPosition = layoutManager.itemCount - 1
                // A view without an adapter position gets -1 here, which matches neither branch,
                // so it keeps 25 on both sides.
                val position = parent.getChildAdapterPosition(view)
                // Space that centers a 280dp item on the screen
                val centeringSpace = (UiUtils.getScreenWidth() - UiUtils.dpToPx(280.0f)) / 2
                // For example, if dpToPx(280f) gives 840 on a 1080px-wide screen, centeringSpace is
                // 120.
                when (position) {
                    // With a single item, position 0 is also lastPosition, but this branch is
                    // checked first, so that item's end padding stays 25.
                    0 -> {
                        startSpace = centeringSpace
                    }

                    lastPosition -> {
                        endSpace = centeringSpace
                    }
                }
            }
            outRect.set(Rect(startSpace, 0, endSpace, 0))
        }
    }

    inner class MainViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        private val icon by lazy {
            itemView.findViewById<ImageView>(R.id.iv)
        }

        init {
            itemView.setOnClickListener {
                // The value passed is the 0-based position, while bindImage checks unlock state
                // with pos + 1.
                onItemClick(bindingAdapterPosition)
            }
        }

        fun bindImage(pos: Int) {
            // Pages are numbered from 1 for the unlock check, so position 0 asks about page 1.
            if (QuizRepository.instance.isPageUnlocked(pos + 1)) {
                icon.setImageResource(images[pos])
            } else {
                // Locked pages show a shared placeholder instead of their images entry.
                icon.setImageResource(R.drawable.m_unopen)
            }
        }
    }
}
