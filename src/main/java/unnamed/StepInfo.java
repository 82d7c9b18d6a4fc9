package unnamed;

public class StepInfo {
}
