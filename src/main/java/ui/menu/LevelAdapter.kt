/*
 * Shows quiz levels in a RecyclerView. Each level_item view is wrapped in a LevelViewHolder that
 * looks up its child views once, and bindLevel draws the Lv at a position as either locked, or
 * unlocked with a star image. A tap passes the Lv at the holder's current position to onItemClick.
 * LevelItemDecoration spaces every item by fixed amounts.
 */
package ui.menu

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.seldazo.trivia.brains.quiz.R
import com.seldazo.trivia.brains.quiz.common.QuizRepository
import com.seldazo.trivia.brains.quiz.database.entity.Lv

class LevelAdapter(
    private val levels: List<Lv>, private val onItemClick: (Lv) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        return LevelViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.level_item, parent, false)
        )
    }

    /**
     * Every holder comes from onCreateViewHolder, so the cast to LevelViewHolder holds for all
     * positions.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder, position: Int
    ) {
        (holder as LevelViewHolder).bindLevel(position)
    }

    override fun getItemCount(): Int = levels.size

    class LevelItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            // The offsets are raw pixels, not dp, and they replace whatever the super call set: 12
            // left and right, 30 above and 20 below each item.
            outRect.set(Rect(12, 30, 12, 20))
        }
    }

    inner class LevelViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        /**
         * Each view is found on first use and then kept for the holder's lifetime, across every
         * rebind.
         */
        private val background by lazy {
            itemView.findViewById<ConstraintLayout>(R.id.cl_bg)
        }
        private val star by lazy {
            itemView.findViewById<ImageView>(R.id.iv_s)
        }
        private val lock by lazy {
            itemView.findViewById<ImageView>(R.id.iv_lck)
        }
        private val numberText by lazy {
            itemView.findViewById<TextView>(R.id.tv_num)
        }

        init {
            // Reads bindingAdapterPosition at tap time instead of capturing it, so a recycled
            // holder reports the level it currently shows.
            itemView.setOnClickListener {
                onItemClick(levels[bindingAdapterPosition])
            }
        }

        fun bindLevel(position: Int) {
            val level = levels[position]
            // The shown number comes from normalizeIndex applied to the level id, not from the
            // list position.
            val lvl = QuizRepository.instance.normalizeIndex(level.lid)
            numberText.text = "$lvl"
            // Any isUnlock value other than 1 counts as locked: the number is removed from layout,
            // the lock is shown, and the star is hidden while still taking space.
            if (level.isUnlock != 1) {
                background.setBackgroundResource(R.drawable.level_item_lock_bg)
                numberText.visibility = View.GONE
                lock.visibility = View.VISIBLE
                star.visibility = View.INVISIBLE
            } else {
                background.setBackgroundResource(R.drawable.level_item_bg)
                numberText.visibility = View.VISIBLE
                lock.visibility = View.GONE
                star.visibility = View.VISIBLE
                // Star counts 0 to 3 pick a matching image; any other value sets no image, so the
                // view keeps whatever drawable it last had.
                when (level.star) {
                    0 -> {
                        star.setImageResource(R.drawable.s0)
                    }

                    1 -> {
                        star.setImageResource(R.drawable.s1)
                    }

                    2 -> {
                        star.setImageResource(R.drawable.s2)
                    }

                    3 -> {
                        star.setImageResource(R.drawable.s3)
                    }
                }
            }
        }
    }
}
