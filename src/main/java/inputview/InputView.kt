/*
 * Abstract FrameLayout that inflates a layout named by its subclass and wraps one EditText with an
 * optional length limit and "current/max" counter, an error hint line, and slots for a text
 * watcher, editor-action, clear and focus listeners. Construction runs in a fixed order: inflate,
 * read styled attributes (giving subclasses a hook before the array is recycled), then bind the
 * shared views and finally call the subclass view hook. The notify methods pass text events on to
 * mTextWatcher, and the on-change one also refreshes the counter.
 */
package inputview

import android.content.Context
import android.content.res.TypedArray
import android.os.Build
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import app.ui.density.DensityUtils
import listener.ClearCallback
import com.bytedance.android.uicomponent.R
import java.lang.reflect.Field

abstract class InputView : FrameLayout {

    abstract fun getLayoutID(): Int

    constructor(context: Context, attributes: AttributeSet) : super(context, attributes) {
        // getLayoutID runs inside the superclass constructor, before a subclass's own property
        // initializers, so it must return a constant rather than read subclass state.
        LayoutInflater.from(context).inflate(getLayoutID(), this, true)

        initAttrs(attributes)
        initViews()
    }

    private var maxNumber = 0
    private var showNumberLimit = false
    private var value: String? = null
    private var hint: String? = null
    private var textSize = 15.0f

    private fun initAttrs(attributes: AttributeSet) {
        val array = context.obtainStyledAttributes(attributes, R.styleable.InputView)
        // Zero means no length limit; updateMaxNumber ignores the limit entirely in that case.
        maxNumber = array.getInt(R.styleable.InputView_maxNumber, 0)
        showNumberLimit = array.getBoolean(R.styleable.InputView_showNumberLimit, false)
        value = array.getString(R.styleable.InputView_value)
        hint = array.getString(R.styleable.InputView_hint)
        // Stored in pixels; the default converts 15dp to pixels and is applied with
        // COMPLEX_UNIT_PX below.
        textSize = array.getDimension(R.styleable.InputView_inputTextSize, DensityUtils.dpToPx(context, 15f))

        initSubViewAttrs(array)

        array.recycle()
    }

    // Lets subclasses read their own attributes before the array is recycled.
    open fun initSubViewAttrs(array: TypedArray) {

    }

    lateinit var mErrorHintTv: TextView
    private lateinit var mMaxNumberTv: TextView
    var mTextWatcher: TextWatcher? = null
    lateinit var mEditText: EditText
    var mOnEditorActionListener: TextView.OnEditorActionListener? = null
    var mOnClearListener: ClearCallback? = null
    var mOnFocusChangeListener: OnFocusChangeListener? = null

    protected fun initViews() {
        mErrorHintTv = findViewById(R.id.input_view_hint_tv)
        mEditText = findViewById(R.id.input_view_et)
        mEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        // The EditText keeps these adapter objects for its whole life, so the public setters
        // further down only swap the stored listener fields and may be called at any time after
        // construction.
        mEditText.addTextChangedListener(InputTextWatcher(this))
        mEditText.setOnEditorActionListener(EditorActionProxy(this))
        mEditText.onFocusChangeListener = FocusChangeProxy(this)
        mEditText.applyCursorColor(context.resources.getColor(R.color.garvinia_std_brand))

        if (hint != null) {
            mEditText.hint = hint
        }
        if (value != null) {
            mEditText.setText(value)
        }

        mMaxNumberTv = findViewById(R.id.input_view_max_number)
        // Shows the counter for any initial value, e.g. value "abc" with maxNumber 10 gives
        // "3/10".
        updateMaxNumber()
        initSubViews()
    }

    // Lets subclasses bind their own views once the shared ones are set up.
    protected open fun initSubViews() {
    }

    internal open fun notifyAfterTextChanged(editable: Editable?) {
        mTextWatcher?.afterTextChanged(editable)
    }

    internal fun notifyBeforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
        mTextWatcher?.beforeTextChanged(charSequence, start, count, after)
    }

    internal fun notifyOnTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
        mTextWatcher?.onTextChanged(charSequence, start, before, count)
        // Refreshes the counter on every edit; this also reassigns the filter array each time.
        updateMaxNumber()
    }

    fun setTextSize(dp: Float) {
        textSize = dp
        // Uses dip units, unlike the pixel size taken from attributes; the stored field is not
        // read again after initViews.
        mEditText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dp)
    }

    fun setEditFocusChangeListener(focusChangeListener: OnFocusChangeListener) {
        mOnFocusChangeListener = focusChangeListener
    }

    fun setInputType(inputType: Int) {
        mEditText.inputType = inputType
    }

    fun setCursorColor(color: Int) {
        mEditText.applyCursorColor(color)
    }

    fun setHint(hint: String) {
        mEditText.hint = hint
    }

    fun setErrorHint(hint: String?) {
        if (hint == null) {
            hideErrorHint();
        } else {
            showErrorHint(hint)
        }
    }

    open protected fun showErrorHint(hint: String) {
        mErrorHintTv.visibility = View.VISIBLE
        mErrorHintTv.text = hint
        onErrorHintShown()
    }

    open protected fun hideErrorHint() {
        mErrorHintTv.visibility = View.GONE
        mErrorHintTv.text = null
        onErrorHintHidden()
    }

    // Let subclasses restyle themselves when the error hint appears or disappears.
    protected open fun onErrorHintShown() {
    }

    protected open fun onErrorHintHidden() {
    }

    fun getValue(): String? {
        // Null when the EditText has no editable text.
        return mEditText.editableText?.toString()
    }

    fun setValue(value: String) {
        mEditText.setText(value)
        val text = mEditText.text
        if (text != null) {
            // Uses the text actually kept rather than the argument, because the length filter may
            // cut it: maxNumber 5 and setValue("abcdefg") keeps "abcde" and puts the cursor at 5.
            mEditText.setSelection(text.toString().length)
        }
    }

    fun setMaxNumber(maxNumber: Int) {
        // updateMaxNumber does nothing at zero, so turning a limit off must clear the filters and
        // hide the counter here; clearing replaces every filter on the EditText, not just the
        // length one.
        if (maxNumber == 0 && this.maxNumber != 0) {
            mEditText.filters = arrayOf<InputFilter>()
            mMaxNumberTv.visibility = View.GONE
        }
        this.maxNumber = maxNumber
        updateMaxNumber()
    }

    internal fun updateMaxNumber() {
        // With a limit, the whole filters array is replaced by a single LengthFilter.
        if (maxNumber != 0) {
            mEditText.filters = arrayOf(InputFilter.LengthFilter(maxNumber))
            if (showNumberLimit) {
                mMaxNumberTv.visibility = View.VISIBLE
                // For example 7 characters with a limit of 20 shows "7/20".
                mMaxNumberTv.text = """${mEditText.length()}/$maxNumber"""
            } else {
                mMaxNumberTv.visibility = View.GONE
            }
        }
    }

    fun setTextWatcher(watcher: TextWatcher) {
        this.mTextWatcher =  watcher
    }

    fun setOnEditorActionListener(listener: TextView.OnEditorActionListener) {
        mOnEditorActionListener = listener
    }

    fun setOnClearListener(listener: ClearCallback) {
        mOnClearListener = listener
    }

    val editText: EditText
        get() = mEditText

    // Tints the cursor drawable through reflection on the TextView / Editor internals.
    fun TextView.applyCursorColor(color: Int) {
        var editorField: Field? = null

        try {
            val field = TextView::class.java.getDeclaredField("mEditor")
            field.isAccessible = true
            editorField = field
        } catch (ignored: Throwable) {
        }


        try {
            // When the mEditor field cannot be found, the TextView itself becomes the target
            // object and class.
            val editor: Any = editorField?.get(this) ?: this
            val cl: Class<*> = if (editorField == null) {
                TextView::class.java
            } else {
                editor.javaClass
            }
            // The cursor drawable resource is always read from TextView, whichever object receives
            // the tinted drawable.
            val cursorResField = TextView::class.java.getDeclaredField("mCursorDrawableRes")
            cursorResField.isAccessible = true
            val drawableRes = cursorResField.getInt(this)
            // Leaves the cursor unchanged when the resource yields no drawable.
            val drawable = this@InputView.context.getDrawable(drawableRes) ?: return
            drawable.setTint(color)

            // From API 28 the editor holds one cursor drawable; below that it holds an array of
            // two, so the same tinted drawable fills both slots.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val drawableForCursor = cl.getDeclaredField("mDrawableForCursor")
                drawableForCursor.isAccessible = true
                drawableForCursor.set(editor, drawable)
            } else {
                val drawables = cl.getDeclaredField("mCursorDrawable")
                drawables.isAccessible = true
                drawables.set(editor, arrayOf(drawable, drawable))
            }
        } catch (e: Throwable) {
            // Any reflection failure is only printed, and the cursor keeps its default colour.
            e.printStackTrace()
        }
    }

}
