package unnamed

class TypeFilterLambda : Caster {

    override fun invoke(p1: Any?): Any? = invoke(p1 as ContextElement2?)

    companion object {

        @JvmField
        val INSTANCE = TypeFilterLambda()
    }

    /**
     * Returns null for null input or any element that is not an AbstractCloseableJob.
     */
    operator fun invoke(element: ContextElement2?): AbstractCloseableJob? = element as? AbstractCloseableJob

}
