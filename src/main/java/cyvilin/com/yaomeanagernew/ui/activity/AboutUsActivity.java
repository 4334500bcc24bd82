/*
 * Shows the about-us page with a text block that starts collapsed to at most three lines and
 * expands or collapses when the ll_we row is tapped. After the first layout pass, the layout
 * listener records the text's full height and its collapsed height. startAinmator then animates
 * tvText's layout height between the two through the TextHeight helper while it rotates ivJian.
 * isEnd blocks new taps until the current animation finishes, and isOpen records which direction
 * the next tap goes.
 */
package cyvilin.com.yaomeanagernew.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.util.Log;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cyvilin.com.yaomeanagernew.R;

public class AboutUsActivity extends BaseActivity
{

    @Bind(R.id.tv_version)
    TextView tvVersion;
    @Bind(R.id.ll_we)
    LinearLayout llWe;
    @Bind(R.id.tv_text)
    TextView tvText;
    @Bind(R.id.tv_current_version)
    TextView tvCurrentVersion;
    @Bind(R.id.ll_check_version)
    LinearLayout llCheckVersion;
    @Bind(R.id.iv_jian)
    ImageView ivJian;
    /**
     * Full measured height of tvText, read once on the first layout.
     */
    private int textHeight;
    /**
     * Collapsed height: three line heights, or the full height when the text has three lines or
     * fewer.
     */
    private int textDefout;
    /**
     * True while the text is expanded; it flips only when an animation ends.
     */
    boolean isOpen = false;
    /**
     * False while an animation is running, so taps during it are ignored.
     */
    boolean isEnd = true;
    private int textLine;
    private int lineHeight;

    @Override
    public int getContentView()
    {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initSetting()
    {
        super.initSetting();
        ButterKnife.bind(this);

        setTitle("关于我们");

        ViewTreeObserver viewTreeObserver = tvText.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
        {
            @Override
            public void onGlobalLayout()
            {
                textHeight = tvText.getMeasuredHeight();
                int height = tvText.getHeight();
                textLine = tvText.getLineCount();
                lineHeight = tvText.getLineHeight();
                Log.i("pppppp", "OnGlobalLayoutListener: 监听获取的getMeasuredHeight" + textHeight + "  getHeight() " + height + "行数为" + textLine + "行高为" + lineHeight);
                // Example: 5 lines at a line height of 40 px give a collapsed height of 120 px.
                // With 2 lines the full height is kept, so a tap changes nothing visible except
                // the arrow.
                if (textLine > 3)
                {
                    textDefout = lineHeight * 3;
                } else
                {
                    textDefout = textHeight;
                }

                // The listener is removed before the view is shrunk. The height change below
                // triggers another layout, and running the listener again would record the
                // collapsed height as the full one.
                tvText.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                //收起时的默认高度
                ViewGroup.LayoutParams layoutParams = tvText.getLayoutParams();
                layoutParams.height = textDefout;
                tvText.setLayoutParams(layoutParams);
            }
        });
    }


    @OnClick(R.id.ll_we)
    public void onViewClicked()
    {
        startAinmator();
    }


    private void startAinmator()
    {
        if (!isEnd)
        {
            return;
        }
        isEnd = false;
        ObjectAnimator textAinmator;
        ObjectAnimator ivAinmator;
        // Expanded means collapse: height goes from full to collapsed and the arrow turns back
        // from 90 to 0 degrees. Otherwise both run the other way.
        if (isOpen)
        {
            textAinmator = ObjectAnimator.ofInt(new TextHeight(), "height", textHeight, textDefout).setDuration(
                    2000);

            ivAinmator = ObjectAnimator.ofFloat(ivJian, "rotation", 90, 0).setDuration(500);


        } else
        {
            textAinmator = ObjectAnimator.ofInt(new TextHeight(), "height", textDefout, textHeight).setDuration(
                    2000);

            ivAinmator = ObjectAnimator.ofFloat(ivJian, "rotation", 0, 90).setDuration(500);

        }

        AnimatorSet set = new AnimatorSet();
        set.playTogether(textAinmator, ivAinmator);
        // The set's duration applies to both children, so each runs 500 ms, whatever duration was
        // given to the text animator.
        set.setDuration(500);

        set.start();
        set.addListener(new AnimatorListenerAdapter()
        {
            @Override
            public void onAnimationEnd(Animator animation)
            {
                super.onAnimationEnd(animation);
                // The state is toggled at the end rather than at the start, and isEnd reopens taps
                // only once both animators have finished.
                isOpen = !isOpen;
                isEnd = true;
            }
        });
    }

    /**
     * Target object for the "height" property animator, which calls setHeight with each
     * interpolated value. getHeight takes a parameter, so it does not serve as the property
     * getter. The animator is always given explicit start and end values here.
     */
    class TextHeight
    {
        /**
         * 当前高度
         */
        private int mheight = textDefout;

        /**
         * Writes the value straight into tvText's layout params and requests a new layout, so the
         * visible height follows the animation frame by frame.
         */
        public void setHeight(int h)
        {
            mheight = h;
            //获取你想动态设置高度的控件的LayoutParams 对象
            ViewGroup.LayoutParams layoutParams =
                    tvText.getLayoutParams();
            //赋高度值
            layoutParams.height = mheight;
            //设置控件的高度
            tvText.requestLayout();

        }

        //获得当前的高度
        public int getHeight(int h)
        {
            return mheight;
        }

    }
}
