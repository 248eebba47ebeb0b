// Stand-in for the B4A runtime's class base: each class instance owns a BA that raises its subs.
package anywheresoftware.b4a;

public interface B4AClass {
    BA getBA();

    boolean IsInitialized();

    abstract class ImplB4AClass implements B4AClass {
        protected BA ba;

        @Override
        public BA getBA() {
            return ba;
        }

        @Override
        public boolean IsInitialized() {
            return ba != null;
        }

        /** The BA of the activity in front, or the process BA when none is. */
        public BA getActivityBA() {
            BA shared = ba.processBA != null ? ba.processBA : ba;
            if (shared.sharedProcessBA.activityBA != null) {
                BA a = shared.sharedProcessBA.activityBA.get();
                if (a != null) {
                    return a;
                }
            }
            return ba;
        }
    }
}
