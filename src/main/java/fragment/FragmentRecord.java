/*
 * A plain mutable record pairing a fragment state manager with a state value and four animation
 * ints for the enter, exit, pop enter and pop exit cases.
 */
package fragment;

public final class FragmentRecord {
    public int enterAnim;
    public int exitAnim;
    public FragmentStateManager fragment;
    public int popEnterAnim;
    public int popExitAnim;
    public int state;
}
