// Stand-in for FML's @SideOnly: a marker here, as nothing is cut in one JVM.
package cpw.mods.fml.relauncher;

/**
 * Has no run-time retention here, while FML's is kept at run time and strips marked members on the
 * other side.
 */
public @interface SideOnly {
    Side value();
}
