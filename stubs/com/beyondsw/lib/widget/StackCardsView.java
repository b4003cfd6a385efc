// Stand-in for the StackCardsView widget library, which no registry here serves: it shows its
// adapter's cards stacked, position 0 on top, and a tap on the top card stands for the swipe that
// dismisses it.
package com.beyondsw.lib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class StackCardsView extends FrameLayout {
    /** How many cards are laid, the top one and those that peek from under it. */
    private static final int SHOWN_CARDS = 3;
    private Adapter adapter;
    private OnCardDismissListener dismissListener;

    public StackCardsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        adapter.view = this;
        layoutCards();
    }

    public void setOnCardDismissListener(OnCardDismissListener listener) {
        dismissListener = listener;
    }

    /** Lays the cards again, the lowest first so that position 0 is drawn last, on top. */
    private void layoutCards() {
        removeAllViews();
        for (int position = Math.min(adapter.getCount(), SHOWN_CARDS) - 1; position >= 0; position--) {
            View card = adapter.getView(position, null, this);
            if (position == 0) {
                card.setOnClickListener(v -> {
                    if (dismissListener != null) dismissListener.onCardDismissed();
                });
            }
            addView(card);
        }
    }

    public abstract static class Adapter {
        private StackCardsView view;

        public abstract int getCount();

        public abstract View getView(int position, View convertView, ViewGroup parent);

        public final void notifyItemRemoved(int position) {
            if (view != null) view.layoutCards();
        }

        public final void notifyItemInserted(int position) {
            if (view != null) view.layoutCards();
        }
    }

    public interface OnCardDismissListener {
        void onCardDismissed();
    }
}
