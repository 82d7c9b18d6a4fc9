package unnamed;

public class FileLister {
}
