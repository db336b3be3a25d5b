/*
 * Redraws a screen part after the state it shows has changed. onChanged may be called on any
 * thread; it queues run() on the host's main handler, which calls updateUi. Kind 0 serves the
 * AccessGateOverlay (registered with AccessState), kind 10 the SubscriptionPanel (registered with
 * AccessStore).
 */
package unnamed;

public final class StateListener implements Runnable
{
    public final Object host;
    public final int kind;

    public StateListener(Object host, int kind)
    {
        this.host = host;
        this.kind = kind;
    }

    public final void onChanged()
    {
        if (this.kind == 0)
            ((AccessGateOverlay) this.host).mainHandler.post(this);
        else
            ((SubscriptionPanel) this.host).mainHandler.post(this);
    }

    @Override
    public final void run()
    {
        if (this.kind == 0)
            ((AccessGateOverlay) this.host).updateUi();
        else
            ((SubscriptionPanel) this.host).updateUi();
    }
}
