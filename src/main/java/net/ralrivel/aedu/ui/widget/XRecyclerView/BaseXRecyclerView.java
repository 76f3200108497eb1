/*
 * Sets up an XRecyclerView with the -1 progress style for both refresh and load-more, and installs
 * a LoadingMoreFooter whose state follows the list's load-more callbacks.
 */
package net.ralrivel.aedu.ui.widget.XRecyclerView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.jcodecraeer.xrecyclerview.CustomFooterViewCallBack;
import com.jcodecraeer.xrecyclerview.LoadingMoreFooter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class BaseXRecyclerView extends XRecyclerView{

    public BaseXRecyclerView(Context context){
        super(context);
        init(context,null);
    }

    public BaseXRecyclerView(Context context, AttributeSet attrs){
        super(context, attrs);
        init(context, attrs);
    }

    public BaseXRecyclerView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        init(context,attrs);
    }

    private void init(Context context, AttributeSet attributeSet){
        // -1: system progress style
        setRefreshProgressStyle(-1);
        setLoadingMoreProgressStyle(-1);
        initFootView();
    }

    public void initFootView(){
        // Each call builds a new footer and passes it, with its callback, to setFootView.
        LoadingMoreFooter footView = new LoadingMoreFooter(getContext());
        footView.setProgressStyle(-1);
        // The footer starts GONE.
        footView.setVisibility(GONE);
        // footer states: 0 loading, 1 complete, 2 no more
        setFootView(footView, new CustomFooterViewCallBack() {
            // Each callback casts the view it receives to LoadingMoreFooter, so it relies on being
            // handed the footer created here.
            @Override
            public void onLoadingMore(View yourFooterView) {
                ((LoadingMoreFooter)yourFooterView).setState(0);
            }

            @Override
            public void onLoadMoreComplete(View yourFooterView) {
                ((LoadingMoreFooter)yourFooterView).setState(1);
            }

            // A false noMore puts the footer back into the complete state, not the loading state.
            @Override
            public void onSetNoMore(View yourFooterView, boolean noMore) {
                ((LoadingMoreFooter)yourFooterView).setState(noMore ? 2 : 1);
            }
        });
    }

}
