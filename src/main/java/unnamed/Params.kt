package unnamed

/** The parameters of a call, without the ones that have no value. */
internal fun Map<String, Any?>.toParams(): HashMap<String, Any> {
    val params = HashMap<String, Any>()
    // Null values are dropped: {page=1, id=null} gives {page=1}.
    for ((key, value) in this) if (value != null) params[key] = value
    return params
}

internal fun Map<String, Any?>.toNullableParams(): HashMap<String, Any?> = HashMap(toParams())
