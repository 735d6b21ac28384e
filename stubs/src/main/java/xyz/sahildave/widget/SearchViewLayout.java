// Stand-in for sahildave SearchViewLayout (xyz.sahildave.widget): a search box over an expanded
// area that hosts the app's fragment. Focusing or tapping the box expands it (the expanded background and
// hint, the content shown, the handled toolbar hidden); the keyboard's search / enter key reports
// the text to the SearchListener; collapse() returns to the collapsed state.
package xyz.sahildave.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SearchViewLayout extends LinearLayout {

    public interface SearchListener {
        void onFinished(String searchKeyword);
    }

    public interface SearchBoxListener {
        void beforeTextChanged(CharSequence s, int start, int count, int after);

        void onTextChanged(CharSequence s, int start, int before, int count);

        void afterTextChanged(Editable s);
    }

    private final EditText searchBox;
    private final FrameLayout expandedContent;
    private Toolbar toolbar;
    private ColorDrawable collapsedDrawable;
    private ColorDrawable expandedDrawable;
    private String collapsedHint;
    private String expandedHint;
    private SearchListener searchListener;
    private SearchBoxListener searchBoxListener;
    private boolean expanded;

    public SearchViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Takes the focus the search box gives up on collapse.
        setFocusableInTouchMode(true);
        searchBox = new EditText(context);
        searchBox.setSingleLine(true);
        searchBox.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        expandedContent = new FrameLayout(context);
        expandedContent.setId(View.generateViewId());
        expandedContent.setVisibility(GONE);
        addView(searchBox, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(expandedContent, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        searchBox.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && !expanded) {
                    setState(true);
                }
            }
        });
        searchBox.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!expanded) {
                    setState(true);
                }
            }
        });
        searchBox.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    if (searchListener != null) {
                        searchListener.onFinished(searchBox.getText().toString());
                    }
                    return true;
                }
                return false;
            }
        });
        searchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (searchBoxListener != null) {
                    searchBoxListener.beforeTextChanged(s, start, count, after);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (searchBoxListener != null) {
                    searchBoxListener.onTextChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (searchBoxListener != null) {
                    searchBoxListener.afterTextChanged(s);
                }
            }
        });
    }

    public void setExpandedContentSupportFragment(FragmentActivity activity, Fragment contentFragment) {
        activity.getSupportFragmentManager().beginTransaction().replace(expandedContent.getId(), contentFragment).commit();
    }

    public void handleToolbarAnimation(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    public void setTransitionDrawables(ColorDrawable collapsedDrawable, ColorDrawable expandedDrawable) {
        this.collapsedDrawable = collapsedDrawable;
        this.expandedDrawable = expandedDrawable;
        setBackground(expanded ? expandedDrawable : collapsedDrawable);
    }

    public void setSearchListener(SearchListener listener) {
        searchListener = listener;
    }

    public void setSearchBoxListener(SearchBoxListener listener) {
        searchBoxListener = listener;
    }

    public void setCollapsedHint(String hint) {
        collapsedHint = hint;
        if (!expanded) {
            searchBox.setHint(hint);
        }
    }

    public void setExpandedHint(String hint) {
        expandedHint = hint;
        if (expanded) {
            searchBox.setHint(hint);
        }
    }

    public void setHint(String hint) {
        setCollapsedHint(hint);
        setExpandedHint(hint);
    }

    public void collapse() {
        searchBox.clearFocus();
        setState(false);
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchBox.getWindowToken(), 0);
    }

    private void setState(boolean expand) {
        expanded = expand;
        expandedContent.setVisibility(expand ? VISIBLE : GONE);
        searchBox.setHint(expand ? expandedHint : collapsedHint);
        if (collapsedDrawable != null) {
            setBackground(expand ? expandedDrawable : collapsedDrawable);
        }
        if (toolbar != null) {
            toolbar.setVisibility(expand ? GONE : VISIBLE);
        }
    }
}
