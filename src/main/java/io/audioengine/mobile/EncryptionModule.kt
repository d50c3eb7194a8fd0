/*
 * Holds an EncryptionConfig, returns it unchanged and defines a shared CHUNK_SIZE of 20480.
 */
package io.audioengine.mobile

class EncryptionModule(val encryptionConfig: EncryptionConfig) {

    companion object {
        const val CHUNK_SIZE = 20480 //20kb chunks
    }

    fun provideEncryptionConfig(): EncryptionConfig {
        return encryptionConfig
    }

}
