package velvitro.reader.domain

// The library settings read by the screens (appIntroPageConf, customerType, bookClubUrl...) are those of Configuration
typealias LibraryConfiguration = Configuration
