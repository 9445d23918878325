package unnamed;

import android.content.Context;

/**
 * 注入/反注入数据源
 */
public final class AdRegisterRunnable implements Runnable
{
    /**
     * true injects mAdSource when run, false removes it. Fixed at construction.
     */
    private boolean bInject;
    private com.duapps.ad.b.a mAdSource;
    private Context mContext;

    /**
     * 构造函数
     * 
     * @param context 上下文,不能为null
     * @param isInject 是否注入
     *            {@code true} 注入
     *            {@code false} 反注入
     * @param adSource 数据源
     */
    public AdRegisterRunnable(final Context context,  final boolean isInject, final com.duapps.ad.b.a adSource)
    {
        // Keeps the application context so the runnable holds no activity. A null context throws
        // here.
        this.mContext = context.getApplicationContext();
        this.bInject = isInject;
        this.mAdSource = adSource;
    }

    @Override
    public final void run()
    {
        if (bInject)
        {
            AdManager.getInstance(mContext).inject(mAdSource);
        }
        else
        {
            AdManager.getInstance(mContext).uninject(mAdSource);
        }
    }
}
