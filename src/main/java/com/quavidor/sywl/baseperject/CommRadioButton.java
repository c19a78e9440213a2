/*
 * A radio button that places compound drawables at fixed pixel sizes instead of their intrinsic
 * sizes. Left and top drawables get bounds of 6 by 3 and bottom gets 12 by 6. The right drawable
 * keeps its current extent, moved to the origin. All four are then handed to setCompoundDrawables,
 * which uses those bounds as given.
 */
package com.quavidor.sywl.baseperject;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RadioButton;

public class CommRadioButton extends RadioButton  {

    public CommRadioButton(Context context){
        // Chains to the three-argument constructor with no attributes and a default style
        // attribute of 0.
        this(context,null);
    }

    public CommRadioButton(Context context, AttributeSet attrs){
        this(context,attrs,0);
    }

    public CommRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        if (left != null)
        {
           left.setBounds(0, 0, 6, 3);
        }
        if (right != null)
        {
            // The right drawable keeps its existing right and bottom edges, so bounds (4,4,20,20)
            // become (0,0,20,20).
            right.setBounds(0, 0, right.getBounds().right, right.getBounds().bottom);
        }
        if (top != null)
        {
            top.setBounds(0, 0, 6, 3);
        }
        if (bottom != null)
        {
            bottom.setBounds(0, 0, 12, 6);
        }
        setCompoundDrawables(left, top, right, bottom);
    }
}
