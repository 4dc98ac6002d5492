package com.leinardi.android.speeddial;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the speed-dial library's view, which no registry here serves: a main button that
 * opens and closes a list of action buttons above it. Each action button takes its item's id; a
 * tap on it goes to the OnActionSelectedListener, and the list closes when that answers false.
 */
public class SpeedDialView extends LinearLayout {
    public interface OnActionSelectedListener {
        boolean onActionSelected(SpeedDialActionItem actionItem);
    }

    private final List<View> actionButtons = new ArrayList<>();
    private OnActionSelectedListener onActionSelectedListener;
    private boolean open;

    public SpeedDialView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        Button mainButton = new Button(context);
        mainButton.setText("Menu");
        mainButton.setOnClickListener(v -> {
            if (open) {
                close(true);
            } else {
                setActionsVisible(true);
            }
        });
        addView(mainButton);
    }

    public void addActionItem(SpeedDialActionItem actionItem) {
        ImageButton button = new ImageButton(getContext());
        button.setId(actionItem.getId());
        button.setImageResource(actionItem.iconRes);
        button.setVisibility(open ? VISIBLE : GONE);
        button.setOnClickListener(v -> {
            if (onActionSelectedListener == null || !onActionSelectedListener.onActionSelected(actionItem)) {
                close(true);
            }
        });
        actionButtons.add(button);
        addView(button, getChildCount() - 1);
    }

    public void setOnActionSelectedListener(OnActionSelectedListener listener) {
        this.onActionSelectedListener = listener;
    }

    public void close(boolean animate) {
        setActionsVisible(false);
    }

    private void setActionsVisible(boolean visible) {
        open = visible;
        for (View button : actionButtons) {
            button.setVisibility(visible ? VISIBLE : GONE);
        }
    }
}
