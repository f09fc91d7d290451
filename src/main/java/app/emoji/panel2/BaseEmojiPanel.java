/*
 * Abstract ConstraintLayout base for the emoji panels: each subclass builds its views and loads
 * its items in configure, sized by isLarge and cellSize, and reports picks through an
 * EmojiCallback.
 */
package app.emoji.panel2;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import emoji.span.listener.EmojiCallback;

/**
 * 表情面板的基类，里面定义了共同的方法
 */
public abstract class BaseEmojiPanel extends ConstraintLayout {
    public BaseEmojiPanel(@NonNull Context context) {
        super(context);
    }

    abstract public void configure(boolean isLarge,int cellSize) ;


    abstract public void setOnEmojiSelectListener(EmojiCallback listener);
}
