// Stand-in for outside code that no registry serves under this name: the one-method observer type
// that app.ui.MainActivityObserver implements.
package a.n;

public interface o {
    void a(Object obj);
}
