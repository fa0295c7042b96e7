package app.datasource.okhttp

import w0.e.d.n0.a

/**
 * Its b member is the map type passed to MemoryDataProvider.gson when params are encoded.
 */
class ParamsMapType : a<HashMap<String, Any?>>() {}
