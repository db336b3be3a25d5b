/*
 * Thrown when a switch over PaymentPlan meets a plan it has no case for (Kotlin's
 * NoWhenBranchMatchedException).
 */
package unnamed;

public final class UnknownPlanException extends RuntimeException
{
    public UnknownPlanException()
    {
        super();
    }
}
