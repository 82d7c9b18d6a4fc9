package unnamed;

public abstract class BaseHolder extends BaseActivity2 {
}
