package velvitro.reader.domain

// The library picked at login is the one of the login screen (stored as JSON by AppPreferences)
typealias ClientLibrary = velvitro.reader.logIn.model.models.ClientLibrary
