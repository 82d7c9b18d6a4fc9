package unnamed;

public class ResultValue {
}
