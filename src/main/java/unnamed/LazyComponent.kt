package unnamed

class LazyComponent
