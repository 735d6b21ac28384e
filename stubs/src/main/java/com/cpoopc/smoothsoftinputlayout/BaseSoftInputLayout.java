// Stand-in for cpoopc SmoothSoftInputLayout (com.cpoopc.smoothsoftinputlayout): an input bar whose
// trigger views each open their panel in the container below it, in place of the keyboard.
// Tapping a trigger again closes its panel; the keyboard button brings the keyboard back.
package com.cpoopc.smoothsoftinputlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseSoftInputLayout extends LinearLayout implements View.OnClickListener {
    private final List<View> showViewList = new ArrayList<>();
    private final Map<View, View> viewMapping = new HashMap<>();
    private final Map<View, Integer> showTypes = new HashMap<>();
    private int showWhat;
    private View btnKeyBoard;
    private View container;
    private EditText editText;

    public BaseSoftInputLayout(Context context) {
        super(context);
        init();
    }

    public BaseSoftInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BaseSoftInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public BaseSoftInputLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        inflateView();
        btnKeyBoard = getBtnKeyBoard();
        editText = getEditText();
        container = getContainer();
    }

    protected abstract void inflateView();

    protected abstract View getContainer();

    protected abstract View getFrame();

    public abstract EditText getEditText();

    /** The keyboard button, or null when there is none. */
    protected abstract View getBtnKeyBoard();

    protected void add2MappingMap(View view, int showType, View showView) {
        viewMapping.put(view, showView);
        showTypes.put(view, showType);
    }

    protected void add2ShowViewList(View view) {
        showViewList.add(view);
    }

    @Override
    public void onClick(View v) {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (v == btnKeyBoard) {
            hidePanels();
            showWhat = 0;
            editText.requestFocus();
            imm.showSoftInput(editText, 0);
            return;
        }
        View showView = viewMapping.get(v);
        if (showView == null) {
            return;
        }
        int showType = showTypes.get(v);
        hidePanels();
        if (showWhat == showType && container.getVisibility() == VISIBLE) {
            showWhat = 0;
            container.setVisibility(GONE);
        } else {
            showWhat = showType;
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            showView.setVisibility(VISIBLE);
            container.setVisibility(VISIBLE);
        }
    }

    private void hidePanels() {
        for (View view : showViewList) {
            view.setVisibility(GONE);
        }
    }
}
