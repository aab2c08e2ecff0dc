package ui.menu

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.seldazo.trivia.brains.quiz.common.QuizRepository
import com.seldazo.trivia.brains.quiz.common.UiUtils
import com.seldazo.trivia.brains.quiz.R.drawable as StarDrawableRes
import com.seldazo.trivia.brains.quiz.R.id as ViewIdRes
import com.seldazo.trivia.brains.quiz.R.layout as LayoutRes

class MainMenuAdapter(
    private val imgs: Array<Int>, private val onItemClick: (Int) -> Unit
) : androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): androidx.recyclerview.widget.RecyclerView.ViewHolder {
        return MainViewHolder(
            LayoutInflater.from(parent.context).inflate(LayoutRes.main_item, parent, false)
        )
    }

    override fun onBindViewHolder(
        holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int
    ) {
        (holder as MainViewHolder).bindImage(position)
    }

    override fun getItemCount(): Int = imgs.size

    class MainItemDecoration : androidx.recyclerview.widget.RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: androidx.recyclerview.widget.RecyclerView,
            state: androidx.recyclerview.widget.RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            // Each side defaults to 25px, so neighbouring items sit 50px apart.
            var startSpace = 25
            var endSpace = 25
            val layoutManager =
                parent.layoutManager as androidx.recyclerview.widget.LinearLayoutManager?
            layoutManager?.let {
                // This is the last position. With a single item it is 0, so the first branch wins
                // and only the start gets centering space.
                val itemCount = layoutManager.itemCount - 1
                // NO_POSITION (-1) matches neither branch, so such a view keeps the default
                // spacing.
                val position = parent.getChildAdapterPosition(view)
                // Space that centers a 280dp item on the screen
                val spaceColumn = (UiUtils.getScreenWidth() - UiUtils.dpToPx(280.0f)) / 2
                // For example, if dpToPx(280f) gives 840 on a 1080px-wide screen, spaceColumn is
                // 120.
                when (position) {
                    0 -> {
                        startSpace = spaceColumn
                    }

                    itemCount -> {
                        endSpace = spaceColumn
                    }

                    else -> {

                    }
                }
            }
            outRect.set(Rect(startSpace, 0, endSpace, 0))
        }
    }

    inner class MainViewHolder(itemView: View) :
        androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView) {
        private val icon by lazy {
            itemView.findViewById<ImageView>(ViewIdRes.iv)
        }

        init {
            itemView.setOnClickListener {
                // Passes the 0-based adapter position, not the page number.
                onItemClick(bindingAdapterPosition)
            }
        }

        fun bindImage(pos: Int) {
            // Positions start at 0, but pages are checked as pos + 1.
            if (QuizRepository.instance.isPageUnlocked(pos + 1)) {
                icon.setImageResource(imgs[pos])
            } else {
                // Locked pages show a shared placeholder instead of their imgs entry.
                icon.setImageResource(StarDrawableRes.m_unopen)
            }
        }
    }
}
