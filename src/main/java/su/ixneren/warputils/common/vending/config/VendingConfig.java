/*
 * Holds the commission percentage for vending, loaded by the config annotation under the given
 * name and directory.
 */
package su.ixneren.warputils.common.vending.config;

import su.ixneren.lib.api.config.annotations.MetaConfig;
import su.ixneren.lib.api.config.annotations.MetaConfigField;

@MetaConfig(name = "vending", dir = "metawarputils")
public class VendingConfig {
    @MetaConfigField(comment = "Комиссия: long [0-100]")
    public static long commission = 20;
}
