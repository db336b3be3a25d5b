/*
 * Singleton created eagerly when the class loads; building it creates Session.instance if none
 * exists and captures Repository.instance into store.
 */
package unnamed;

public final class ServiceLocator {
    public static final ServiceLocator INSTANCE = new ServiceLocator();
    public final Repository store;

    public ServiceLocator() {
        Repository repository = Repository.instance;
        if (Session.instance == null) {
            Session.instance = new Session();
        }
        this.store = repository;
    }
}
