package unnamed;

public class ActivityStackHolder {
}
