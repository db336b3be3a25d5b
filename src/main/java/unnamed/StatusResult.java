/*
 * A pending call's result, which carries its Status: the served Result under this name.
 */
package unnamed;

import com.google.android.gms.common.api.Result;

public interface StatusResult extends Result
{
}
