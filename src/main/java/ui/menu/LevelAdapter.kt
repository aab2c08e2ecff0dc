package ui.menu

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.seldazo.trivia.brains.quiz.common.QuizRepository
import com.seldazo.trivia.brains.quiz.database.entity.Lv
import com.seldazo.trivia.brains.quiz.R.drawable as LevelBackgroundRes
import com.seldazo.trivia.brains.quiz.R.drawable as StarDrawableRes
import com.seldazo.trivia.brains.quiz.R.id as ViewIdRes
import com.seldazo.trivia.brains.quiz.R.layout as LayoutRes

class LevelAdapter(
    private val levels: List<Lv>, private val onItemClick: (Lv) -> Unit
) : androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): androidx.recyclerview.widget.RecyclerView.ViewHolder {
        return LevelViewHolder(
            LayoutInflater.from(parent.context).inflate(LayoutRes.level_item, parent, false)
        )
    }

    override fun onBindViewHolder(
        holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int
    ) {
        (holder as LevelViewHolder).bindLevel(position)
    }

    override fun getItemCount(): Int = levels.size

    class LevelItemDecoration : androidx.recyclerview.widget.RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: androidx.recyclerview.widget.RecyclerView,
            state: androidx.recyclerview.widget.RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            // Replaces whatever super set with fixed pixel insets: 12 left and right, 30 top, 20
            // bottom. They are not scaled by density.
            outRect.set(Rect(12, 30, 12, 20))
        }
    }

    inner class LevelViewHolder(itemView: View) :
        androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView) {
        /**
         * Lazy lookups run findViewById once per holder and reuse the view on every later bind.
         */
        private val background by lazy {
            itemView.findViewById<ConstraintLayout>(ViewIdRes.cl_bg)
        }
        private val star by lazy {
            itemView.findViewById<ImageView>(ViewIdRes.iv_s)
        }
        private val lock by lazy {
            itemView.findViewById<ImageView>(ViewIdRes.iv_lck)
        }
        private val numberText by lazy {
            itemView.findViewById<TextView>(ViewIdRes.tv_num)
        }

        init {
            itemView.setOnClickListener {
                // Reads the position at click time, so a recycled holder reports the level it
                // currently shows.
                onItemClick(levels[bindingAdapterPosition])
            }
        }

        fun bindLevel(level: Int) {
            // This holds the single Lv at this position and shadows the adapter's list.
            val levels = this@LevelAdapter.levels[level]
            // The label comes from the normalized lid, not from the adapter position.
            val lvl = QuizRepository.instance.normalizeIndex(levels.lid)
            numberText.text = "$lvl"
            // Any isUnlock value other than 1 counts as locked. The star keeps its space
            // (INVISIBLE) while the number is removed.
            if (levels.isUnlock != 1) {
                background.setBackgroundResource(LevelBackgroundRes.level_item_lock_bg)
                numberText.visibility = View.GONE
                lock.visibility = View.VISIBLE
                star.visibility = View.INVISIBLE
            } else {
                background.setBackgroundResource(LevelBackgroundRes.level_item_bg)
                numberText.visibility = View.VISIBLE
                lock.visibility = View.GONE
                star.visibility = View.VISIBLE
                // A star value outside 0..3 sets no image, so the view keeps whatever it showed
                // before.
                when (levels.star) {
                    0 -> {
                        star.setImageResource(StarDrawableRes.s0)
                    }

                    1 -> {
                        star.setImageResource(StarDrawableRes.s1)
                    }

                    2 -> {
                        star.setImageResource(StarDrawableRes.s2)
                    }

                    3 -> {
                        star.setImageResource(StarDrawableRes.s3)
                    }
                }
            }
        }
    }
}
